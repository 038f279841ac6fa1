/*
 * Translates the checked radio button into a Gender on the fragment's view model and revalidates
 * the form after each change. Female, male and other map to FEMALE, MALE and NON_BINARY.
 */
package brivarel;

import android.widget.RadioGroup;

import app.user.Gender;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment;
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel;


public final class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final BrivaRelFragment fragment;

    public GenderRadioListener(BrivaRelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        BrivaRelFragment fragment = this.fragment;
        Gender value;
        switch(checkedId) {
            case R.id.gender_female: {
                BrivaRelViewModel viewModel = fragment.getViewModel();
                // Each branch re-reads the view model and skips both the write and validation when
                // it is null.
                if (viewModel != null) {
                    value = Gender.FEMALE;
                    viewModel.getMutableGender().setValue(value);
                    // Runs after setValue so that validation sees the newly chosen gender.
                    viewModel.validateForm();
                }
                break;
            }
            case R.id.gender_male: {
                BrivaRelViewModel viewModel = fragment.getViewModel();
                if (viewModel != null) {
                    value = Gender.MALE;
                    viewModel.getMutableGender().setValue(value);
                    viewModel.validateForm();
                }
                break;
            }
            case R.id.gender_other: {
                BrivaRelViewModel viewModel = fragment.getViewModel();
                if (viewModel != null) {
                    value = Gender.NON_BINARY;
                    viewModel.getMutableGender().setValue(value);
                    viewModel.validateForm();
                }
                break;
            }
            // Any other id, including -1 when the group's check is cleared, leaves the stored
            // gender as it was.
            default: {
            }
        }

    }
}
