// A stand-in for Firebase's instance id, which isn't served here; it makes a token on the device and keeps it.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor() {
    val token: String? = UUID.randomUUID().toString()

    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(object : InstanceIdResult {
            override val token = this@FirebaseInstanceId.token!!
        })

    companion object {
        private val kept by lazy { FirebaseInstanceId() }

        @JvmStatic
        fun getInstance() = kept
    }
}
