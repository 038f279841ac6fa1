package app.clickcollect.verification

import app.dynamictext.toPlainString
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerificationCodeForm

/** The code field's hint: the form's field label. */
internal fun applyForm(form: ClickCollectVerificationCodeForm?): CharSequence? = form?.fieldCode

/** The submit button's label. */
internal fun applyButton(button: Button?): CharSequence? = button?.button?.toPlainString()
