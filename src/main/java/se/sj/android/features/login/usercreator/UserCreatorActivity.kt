/*
 * Hosts the user-creation screen by inflating a fixed layout, names itself VIEW_LOGIN for
 * analytics, and offers a static factory, callable from Java, for an Intent that starts it.
 */
package se.sj.android.features.login.usercreator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.features.login.R

class UserCreatorActivity :
  BaseActivity(){

  override fun getAnalyticsViewName(): String = "VIEW_LOGIN"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_user_creator)
  }

  companion object {

    @JvmStatic
    fun createIntent(context: Context): Intent {
      return Intent(context, UserCreatorActivity::class.java)
    }

  }

}
