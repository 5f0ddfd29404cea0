/*
 * Stand-in for the native side of the Cocos2d-x engine (libcocos2djs). No engine runs: each native
 * method that the Java side calls logs its name and arguments through android.util.Log, tag
 * "cocos2djs".
 */
#include <jni.h>
#include <stdio.h>

static void log_call(JNIEnv *env, const char *name, jstring first, jstring second) {
    const char *a = first ? (*env)->GetStringUTFChars(env, first, NULL) : NULL;
    const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : NULL;
    char text[4096];
    snprintf(text, sizeof text, "%s%s%s%s%s", name, a ? " " : "", a ? a : "", b ? " " : "", b ? b : "");
    if (a) (*env)->ReleaseStringUTFChars(env, first, a);
    if (b) (*env)->ReleaseStringUTFChars(env, second, b);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2djs"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_mimenix_one_VegaSdkHelper_nativeOnSaveArgs(JNIEnv *env, jclass cls, jstring channel) {
    log_call(env, "nativeOnSaveArgs", channel, NULL);
}

JNIEXPORT void JNICALL Java_com_mimenix_one_VegaSdkHelper_nativeOnLoginSuccess(JNIEnv *env, jclass cls, jstring uid, jstring channel) {
    log_call(env, "nativeOnLoginSuccess", uid, channel);
}

JNIEXPORT void JNICALL Java_com_mimenix_one_VegaSdkHelper_nativeOnPaySuccess(JNIEnv *env, jclass cls, jstring order) {
    log_call(env, "nativeOnPaySuccess", order, NULL);
}

JNIEXPORT void JNICALL Java_com_mimenix_one_VegaSdkHelper_nativePlatformLogout(JNIEnv *env, jclass cls) {
    log_call(env, "nativePlatformLogout", NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_easyndk_classes_AndroidNDKHelper_nativeSendMessage(JNIEnv *env, jclass cls, jstring method, jstring params) {
    log_call(env, "SendMessageWithParameters", method, params);
}
