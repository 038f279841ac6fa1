/*
 * Lets one captured target serve four callback interfaces, each casting it to the type its call
 * needs: a bank account result is passed with a Function1 to a launcher helper, a remote config
 * request with a session to a registrar helper, a success value to a SuccessHandler, and a
 * finished crash report task has its file deleted. Only the interface matching the target's real
 * type can be called without a ClassCastException.
 */
package app.callbacks2;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.stripe.android.payments.bankaccount.CollectBankAccountLauncher;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountResult;

import java.io.File;

import kotlin.jvm.functions.Function1;

import app.firebase.CrashReportFile;
import components.RemoteConfigRequest;
import components.RemoteConfigSession;
import components.ResultListener;
import handlers.SuccessHandler;
import results.ResultCallback;

/** Lambda synthesized to delegate SAM conversion to another class/instance. */
public final class CallbackForwarder
        implements OnSuccessListener,
                ResultListener,
                ResultCallback,
                Continuation {

    public final Object target;

    public CallbackForwarder(Object target) {
        this.target = target;
    }

    // SAM: ResultCallback
    @Override
    public void onActivityResult(Object p0) {
        CollectBankAccountLauncher.Companion.b((Function1) target, (CollectBankAccountResult) p0);
    }

    // SAM: ResultListener
    @Override
    public Object onResult(RemoteConfigRequest p0) {
        return RemoteConfigRegistrar.a((RemoteConfigSession) target, p0);
    }

    // SAM: com.google.android.gms.tasks.OnSuccessListener
    @Override
    public void onSuccess(Object p0) {
        ((SuccessHandler) target).invoke(p0);
    }

    // SAM: com.google.android.gms.tasks.Continuation
    // Deletes the sent crash report file; the result tells whether the task succeeded.
    @Override
    public Object then(Task task) {
        boolean succeeded;
        // The returned true reports task success, not the delete, so a file that could not be
        // deleted still yields true.
        if (task.isSuccessful()) {
            CrashReportFile file = (CrashReportFile) task.getResult();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File fileVar = file.getFile();
            if (fileVar.delete()) {
                fileVar.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                fileVar.getPath();
            }
            succeeded = true;
        } else {
            // On failure the exception is not rethrown; false is returned, boxed as a Boolean.
            task.getException();
            succeeded = false;
        }
        return succeeded;
    }
}
