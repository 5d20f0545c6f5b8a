/*
 * Pairs a Comment with its author, which may be null, in two mutable properties.
 */
package com.jalsator.kevinboirel.strivee.Model

class CommentUser(user : User?, comment : Comment) {

    var user: User? = null
    var comment: Comment
    
    init {
        this.user = user
        this.comment = comment
    }
    
}
