package com.jalsator.kevinboirel.strivee.Model.Chat

import com.stfalcon.chatkit.commons.models.IUser

/**
 * A chat participant. Travels between screens as Gson JSON, so every value lives in a field.
 */
class ChatMockUser(
    private val id: String,
    private val name: String,
    private val avatar: String?,
    val isOnline: Boolean = false
) : IUser {

    override fun getId(): String {
        return id
    }

    override fun getName(): String {
        return name
    }

    override fun getAvatar(): String? {
        return avatar
    }
}
