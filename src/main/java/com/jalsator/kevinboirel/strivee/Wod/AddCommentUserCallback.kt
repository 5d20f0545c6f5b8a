/*
 * Pairs a fetched user with a comment, adds the pair to the fragment's comment list, re-sorts the
 * list and rebuilds the comments view.
 */
package com.jalsator.kevinboirel.strivee.Wod

import com.jalsator.kevinboirel.strivee.Model.Comment
import com.jalsator.kevinboirel.strivee.Model.CommentUser
import com.jalsator.kevinboirel.strivee.Model.User

internal class AddCommentUserCallback(private val comment: Comment, private val fragment: ScoreLeaderboardFragment) : (User?) -> Unit {
    override fun invoke(user: User?) {
        fragment.mComments.add(CommentUser(user, comment))
        // keep comments in chronological order
        fragment.mComments.sortWith(Comparator { o1, o2 -> o1.comment.date!!.compareTo(o2.comment.date) })
        // Runs after the sort, so the rebuilt view shows the new comment in date order.
        fragment.initCommentsRecyclerView(false)
    }
}
