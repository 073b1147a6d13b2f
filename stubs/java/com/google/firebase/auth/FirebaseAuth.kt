// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry
// serves here: anonymous sign-in, kept on the device, one signed-in user per Firebase app.
@file:JvmName("FirebaseAuthKt")

package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor() {
  @get:Synchronized
  var currentUser: FirebaseUser? = null
    private set

  /** Signs in as a new anonymous user, or keeps the user already signed in. */
  @Synchronized
  fun signInAnonymously(): Task<AuthResult> {
    if (currentUser == null) currentUser = FirebaseUser()
    return Tasks.forResult(AuthResult())
  }

  companion object {
    private val instances = HashMap<String, FirebaseAuth>()

    @JvmStatic
    fun getInstance(app: FirebaseApp): FirebaseAuth = synchronized(instances) {
      instances.getOrPut(app.name) { FirebaseAuth() }
    }
  }
}

class FirebaseUser internal constructor()

class AuthResult internal constructor()
