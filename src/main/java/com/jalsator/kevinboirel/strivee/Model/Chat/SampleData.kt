/*
 * Supplies mock users, two scripted conversations and single image, voice and video messages for
 * the chat screens, all held in one singleton. Random media picks share the rnd generator, and
 * every message gets a fresh id from getRandomId, so repeated calls return the same content under
 * new ids. Each conversation method builds a new ArrayList on every call, so a caller can add to
 * or reorder its list without affecting later results.
 */
package com.jalsator.kevinboirel.strivee.Model.Chat

import java.security.SecureRandom
import java.util.Date
import java.util.UUID

object SampleData
{

    // The local user. The image, voice and video factories below all attribute their messages to
    // it, and it is the only user without an avatar.
    val currentUser = ChatMockUser(
        id = "self",
        name = "Sam Carter",
        avatar = null
    )

    // The two other mock users share one avatar URL and differ only in id and name.
    val justinMedeiros = ChatMockUser(
        id = "0001",
        name = "Justin Medeiros",
        avatar = "https://www.allout.space/wp-content/uploads/2021/02/67077468_1153365934848648_3416384834560327680_o.jpg"
    )
    val matFraser = ChatMockUser(
        id = "0002",
        name = "Mat Fraser",
        avatar = "https://www.allout.space/wp-content/uploads/2021/02/67077468_1153365934848648_3416384834560327680_o.jpg"
    )

    // A fixed image that both scripted conversations send, unlike getImageMessage, which picks
    // from the pool below.
    val brookeWellsImage =
        "https://www.aymag.com/wp-content/uploads/2020/03/Brooke.jpg"

    // Pool of four image URLs, also used by getVideoMessage for thumbnails.
    private val groupChatImages = arrayListOf(
        "https://www.aymag.com/wp-content/uploads/2020/03/Brooke.jpg",
        "https://www.allout.space/wp-content/uploads/2021/02/67077468_1153365934848648_3416384834560327680_o.jpg",
        "https://image.boxrox.com/2019/10/Brooke-Wells.png",
        "https://res.cloudinary.com/keystone-demo/image/upload/v1617476244/crossfit-games-2021.jpg"
    )

    private val groupChatVideos = arrayListOf(
        "https://demo.example/img/video_test.MP4",
        "https://ak.picdn.net/shutterstock/videos/1060098395/preview/stock-footage-innovation-online-trading-stock-market-recession-business-meeting-brainstorm-ideas-financial.mp4",
        "https://ak.picdn.net/shutterstock/videos/1025504312/preview/stock-footage-attractive-muscular-female-battling-rope-workout-at-the-gym-functional-training-motivation-focus.webm"
    )

    // One generator for every random pick in this object; as a public var it can be replaced by
    // another SecureRandom.
    var rnd: SecureRandom = SecureRandom()

    fun getRandomGroupChatImage(): String
    {
        // nextInt(size) is uniform over 0 until size, so with four images each URL has a
        // one-in-four chance.
        return groupChatImages[rnd.nextInt(groupChatImages.size)]
    }

    fun getRandomGroupChatVideo(): String
    {
        return groupChatVideos[rnd.nextInt(groupChatVideos.size)]
    }

    // Builds a six-message exchange between the local user and another user, mixing plain text, a
    // link and one fixed image; list order is conversation order.
    fun getJustinMessages(): ArrayList<ChatMockMessage>
    {
        val latest = ArrayList<ChatMockMessage>()
        latest.addAll(
            listOf(
                ChatMockMessage(
                    id = getRandomId(),
                    message = "Hello World https://demo.example",
                    user = currentUser
                ),
                ChatMockMessage(
                    id = getRandomId(),
                    message = "Hi",
                    user = justinMedeiros
                ),
                ChatMockMessage(
                    id = getRandomId(),
                    image = brookeWellsImage,
                    user = justinMedeiros
                ),
                ChatMockMessage(
                    id = getRandomId(),
                    message = "Hello World https://demo.example",
                    user = justinMedeiros
                ),
                ChatMockMessage(
                    id = getRandomId(),
                    message = "Hi there",
                    user = currentUser
                ),
                ChatMockMessage(
                    id = getRandomId(),
                    message = "Wassup?",
                    user = justinMedeiros
                )
            )
        )
        return latest
    }

    fun getFraserMessages(): ArrayList<ChatMockMessage>
    {
        val latest = ArrayList<ChatMockMessage>()
        // The list ends with getImageMessage, so the last entry's image and id change from call to
        // call while the other five keep their content.
        latest.addAll(
            listOf(
                ChatMockMessage(
                    id = getRandomId(),
                    message = "Hi Champ!",
                    user = currentUser
                ),
                ChatMockMessage(
                    id = getRandomId(),
                    message = "Do you want to join us for a gowod sesh?",
                    user = currentUser
                ),
                ChatMockMessage(
                    id = getRandomId(),
                    message = "Hum you know... why not!",
                    user = matFraser
                ),
                ChatMockMessage(
                    id = getRandomId(),
                    message = "Let's go!",
                    user = currentUser
                ),
                ChatMockMessage(
                    id = getRandomId(),
                    image = brookeWellsImage,
                    user = matFraser
                ),
                getImageMessage()
            )
        )
        return latest
    }

    fun getImageMessage(): ChatMockMessage
    {
        return ChatMockMessage(
            id = getRandomId(),
            image = getRandomGroupChatImage(),
            user = currentUser
        )
    }

    fun getVoiceMessage(): ChatMockMessage
    {
        val message = ChatMockMessage(
            id = getRandomId(),
            user = currentUser
        )
        // The message is created with only an id and a user, then given a Voice. Its duration is
        // nextInt(200) + 30, so a draw of 0 gives 30 and a draw of 199 gives 229.
        message.voice = ChatMockMessage.Voice(
            url = "http://example.com",
            duration = rnd.nextInt(200) + 30
        )
        return message
    }

    // The only factory that sets the date itself, to the moment of the call. Thumbnail and video
    // are drawn independently, so any of the 4 × 3 = 12 pairs can occur.
    fun getVideoMessage(): ChatMockMessage
    {
        return ChatMockMessage(
            thumbnailUrl = getRandomGroupChatImage(),
            videoUrl = getRandomGroupChatVideo(),
            user = currentUser,
            id = getRandomId(),
            date = Date()
        )
    }

    // Prints the low 64 bits of a random UUID as a signed decimal, so an id can start with a minus
    // sign. Two of those bits are fixed by the UUID variant, which leaves 62 random bits.
    fun getRandomId(): String
    {
        return UUID.randomUUID().leastSignificantBits.toString()
    }
}
