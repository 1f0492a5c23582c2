package com.easemob.chat;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's MessageBody (the SDK is not served by any registry): the
 * content of an EMMessage; this build has text bodies only (TextMessageBody).
 */
public abstract class MessageBody {
}
