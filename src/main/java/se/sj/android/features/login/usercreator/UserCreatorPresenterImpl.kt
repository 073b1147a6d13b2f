/*
 * Presenter for an account-creation form. Each field setter stores its value and reruns
 * validation, which sends per-field error texts to the view. Validation enables the create button
 * only when the birth date has 10 characters, the names, e-mail and password are non-empty, and a
 * gender is chosen. createAccount shows progress, passes the fields to the model's createCustomer,
 * moves the result to the main thread and shows success or a failure text. Mobile phone is the
 * only optional field, and State carries no data.
 */
package se.sj.android.features.login.usercreator

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import se.sj.android.api.ApiException
import se.sj.android.extensions.observeOnMain
import javax.inject.Inject

class UserCreatorPresenterImpl @Inject constructor(
    parameter: UserCreatorParameter,
    model: UserCreatorModel,
) : BaseStatePresenter<UserCreatorView, UserCreatorModel, UserCreatorPresenterImpl.State>(model),
    UserCreatorPresenter {

    /**
     * Every setter below calls updateValidation after storing, so the error texts and button state
     * follow each edit at once.
     */
    override var birthDate: String? = null
        set(value) {
            field = value
            updateValidation()
        }

    override var email: String? = null
        set(value) {
            field = value
            updateValidation()
        }

    override var firstName: String? = null
        set(value) {
            field = value
            updateValidation()
        }

    override var gender: Gender? = null
        set(value) {
            field = value
            updateValidation()
        }

    override var lastName: String? = null
        set(value) {
            field = value
            updateValidation()
        }

    override var mobilePhone: String? = null
        set(value) {
            field = value
            updateValidation()
        }

    override var password: String? = null
        set(value) {
            field = value
            updateValidation()
        }

    override fun onStart() {
        super.onAttach()
        view.displayEditor()
        updateValidation()
    }

    override fun createAccount() {
        view.displayInProgress()

        // The !! assertions need every field except mobilePhone to be non-null, which holds when
        // this runs only after validation has enabled the button; a null field throws here, before
        // any request starts.
        var completable = model.createCustomer(
            birthDate = birthDate!!,
            firstName = firstName!!,
            lastName = lastName!!,
            gender = gender!!,
            email = email!!,
            mobilePhone = mobilePhone,
            password = password!!,
        )
        // Moving delivery to the main thread lets both callbacks touch the view.
        completable = completable.observeOnMain()
        // The error handler lists API errors for an ApiException; any other throwable is shown
        // as its text.
        completable.subscribe({ view.displaySuccess() }, { e ->
            if (e !is ApiException) {
                view.displayFailure(e.toString())
                return@subscribe
            }
            // Each API error adds one line, for example "code=X field=Y reason=Z", ended by
            // "\n\r".
            val txt = StringBuilder()
            for (error in (e as ApiException).errors) {
                txt.append("code=").append(error.code)
                txt.append(" field=").append(error.field)
                txt.append(" reason=").append(error.reason)
                txt.append("\n\r")
            }
            view.displayFailure(txt.toString())
        })
    }

    /**
     * All checks run instead of stopping at the first failure, so every field's error is shown
     * together; gender has no error text and only blocks the button.
     */
    private fun updateValidation() {
        var canCreateAccount = true
        val date = birthDate
        // Only the length is checked: "1990-01-01" passes, and so would any other 10-character
        // string.
        val birthDateError = if (date == null || date.length != 10) {
            canCreateAccount = false;
            "Invalid birth date"
        }
        else null
        view.setBirthDateError(birthDateError)

        val firstNameError = if (firstName == null || firstName!!.isEmpty()) {
            canCreateAccount = false;
            "Missing first name"
        } else null
        view.setFirstNameError(firstNameError)

        val lastNameError = if (lastName == null || lastName!!.isEmpty()) {
            canCreateAccount = false;
            "Missing last name"
        } else null
        view.setLastNameError(lastNameError)

        val emailError = if (email == null || email!!.isEmpty()) {
            canCreateAccount = false;
            "Missing e-mail"
        } else null
        view.setEmailError(emailError)

        val passwordError = if (password == null || password!!.isEmpty()) {
            canCreateAccount = false;
            "Missing password"
        } else null
        view.setPasswordError(passwordError)

        canCreateAccount = canCreateAccount && gender != null
        view.enableCreateAccountButton(canCreateAccount)
    }

    /**
     * No state is created, and onRestoreState ignores whatever it receives.
     */
    override fun onCreateState() = null

    override fun onRestoreState(state: State?) {}

    class State() : Parcelable {
        override fun describeContents() = 0

        /**
         * Only one int is written, and createFromParcel reads it back and returns a fresh State.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<State> {

            override fun createFromParcel(source: Parcel): State {
                source.readInt()
                return State()
            }

            override fun newArray(size: Int) = arrayOfNulls<State?>(size)
        }
    }
}
