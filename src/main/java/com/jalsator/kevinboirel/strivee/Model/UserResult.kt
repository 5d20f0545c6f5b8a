/*
 * Links a user to a workout: transformUserResult reads userID and wodID from a stored map, which
 * are null when absent, and takes the id from the key argument.
 */
package com.jalsator.kevinboirel.strivee.Model

class UserResult {
    var userID: String? = null
    var wodID: String? = null
    var id: String? = null


    companion object {

        @JvmStatic
        fun transformUserResult(dict: Map<String, Any>, key: String?): UserResult {

            val userResult = UserResult()

            userResult.userID = dict["userID"] as String?
            userResult.wodID = dict["wodID"] as String?
            userResult.id = key

            return userResult

        }

    }
}
