package com.jalsator.kevinboirel.strivee.Model.Chat

/**
 * In representation only photo and video write a contentType. Text and audio write none.
 */
enum class MessageKind {
    text   // the message contains only text
    ,

    photo // the message contains only photo

    ,

    video // the message contains only video

    ,

    audio // the message contains only audio

}
