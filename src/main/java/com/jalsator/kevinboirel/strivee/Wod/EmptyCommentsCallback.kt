/*
 * A comments callback that ignores the list it is given.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.Comment

internal object EmptyCommentsCallback : (ArrayList<Comment>) -> Unit {
    override fun invoke(comments: ArrayList<Comment>) {}
}
