// A stand-in for Firebase's instance id result: it only carries the token.
package com.google.firebase.iid

interface InstanceIdResult {
    val token: String
}
