/* Stand-in for the C++ game library libcocos2dcpp: it only prints the pay results the Java layer hands to the game. */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, const char *what, jstring text)
{
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
	fprintf(stderr, "%s%s\n", what, chars ? chars : "");
	if (chars)
		(*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_channel_Pay_paySuccess(JNIEnv *env, jclass cls, jint rmb, jint place, jstring desc)
{
	fprintf(stderr, "game: paySuccess rmb=%d place=%d ", (int) rmb, (int) place);
	print(env, "desc=", desc);
}

JNIEXPORT void JNICALL Java_channel_Pay_payFail(JNIEnv *env, jclass cls, jstring reason, jstring desc)
{
	print(env, "game: payFail reason=", reason);
	print(env, "game: payFail desc=", desc);
}
