/*
 * Holds one shared instance of each API class, so callers reach them as Api.user, Api.wod and so
 * on; most are var and can be replaced at runtime.
 */
package com.jalsator.kevinboirel.strivee.Api

object Api {
    var user = UserApi()
    var box = BoxApi()
    var wod = WodApi()
    var wodResult = WodResultApi()
    var userResult = UserResultApi()
    var authService = AuthService()
    var leaderboard = LeaderboardApi()
    var notification = NotificationApi()
    var data = DataApi()
    var FL = FLApi()
    /**
     * Reads FL on each access, so it follows any reassignment of FL.
     */
    val fl get() = FL
    var comment = CommentApi()
    var feedback = FeedbackApi()
    var additionalTrack = AdditionalTrackApi()
    var userFeedback = UserFeedbackApi()
    val channel: ChannelApi = ChannelApi()
    val storage: StorageApi = StorageApi()
    val open: OpenApi = OpenApi()

}
