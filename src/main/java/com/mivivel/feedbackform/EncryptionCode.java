package com.mivivel.feedbackform;

/**
 * Held by RequestResponceCls; the requests are sent as plain text.
 */
class EncryptionCode
{
}
