// Stand-in for ChatKit's IUser (chat UI library not served here).
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();
    String getName();
    String getAvatar();
}
