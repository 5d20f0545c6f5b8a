// Stand-in for ChatKit's MessageContentType (chat UI library not served here): marks a message with non-text content.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {
    interface Image extends IMessage {
        String getImageUrl();
    }
}
