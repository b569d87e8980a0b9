/* Stand-in for the Talkfun live SDK's QuestionEntity (com.talkfun.sdk.module, vendor SDK): a
 * question asked in a live class. The app only passes it on (QuestionCallback), reading nothing. */
package com.talkfun.sdk.module;

public class QuestionEntity {
}
