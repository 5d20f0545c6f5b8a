/*
 * Model for a comment that points to a user and a score by ID, built from a map by
 * transformComment, with id taken from the key argument.
 */
package com.jalsator.kevinboirel.strivee.Model

import java.util.Date
import kotlin.jvm.JvmStatic

class Comment {

    var description: String? = null
    var userID: String? = null
    var date: Date? = null
    var scoreID: String? = null
    var id: String? = null

    companion object {
        @JvmStatic
        fun transformComment(dict: Map<String, Any?>, key: String?): Comment {
            var comment = Comment()

            comment.description = dict["description"] as String?
            comment.userID = dict["userID"] as String?
            comment.date = dict["date"] as Date?
            comment.scoreID = dict["scoreID"] as String?

            comment.id = key
            return comment
        }
    }

}
