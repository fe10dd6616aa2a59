/*
 * Stand-in for the game engine's native library (libengine), which can't be had here. It draws
 * nothing: each native method of EngineActivity, EngineRenderer and EngineGLSurfaceView prints its
 * call and arguments at once, and also appends that line to the file named by ENGINE_LOG where it is
 * set. nativeUserInfo gives back ENGINE_USER_INFO ("" where unset): server id<br>server
 * name<br>role name<br>role level<br>-<br>role id.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void say(const char *format, ...) {
    char line[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    printf("engine: %s\n", line);
    fflush(stdout);
    const char *path = getenv("ENGINE_LOG");
    FILE *log = path ? fopen(path, "a") : NULL;
    if (log) {
        fprintf(log, "%s\n", line);
        fclose(log);
    }
}

static void say_text(JNIEnv *env, const char *call, jstring text) {
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    say("%s(%s)", call, chars ? chars : "");
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, text, chars);
    }
}

JNIEXPORT void JNICALL Java_com_android_mxqne_baidu_EngineActivity_nativeGameNetowrkLogin(
        JNIEnv *env, jclass cls, jstring info) {
    say_text(env, "nativeGameNetowrkLogin", info);
}

JNIEXPORT void JNICALL Java_com_android_mxqne_baidu_EngineActivity_nativeLogOut(JNIEnv *env, jclass cls) {
    say("nativeLogOut()");
}

JNIEXPORT jstring JNICALL Java_com_android_mxqne_baidu_EngineActivity_nativeUserInfo(JNIEnv *env, jclass cls) {
    const char *info = getenv("ENGINE_USER_INFO");
    say("nativeUserInfo() = %s", info ? info : "");
    return (*env)->NewStringUTF(env, info ? info : "");
}

JNIEXPORT void JNICALL Java_com_android_mxqne_baidu_EngineRenderer_nativeInit(
        JNIEnv *env, jclass cls, jint width, jint height) {
    say("nativeInit(%d,%d)", width, height);
}

JNIEXPORT void JNICALL Java_com_android_mxqne_baidu_EngineRenderer_nativeResize(
        JNIEnv *env, jclass cls, jint width, jint height) {
    say("nativeResize(%d,%d)", width, height);
}

JNIEXPORT void JNICALL Java_com_android_mxqne_baidu_EngineRenderer_nativeRender(JNIEnv *env, jclass cls) {
    say("nativeRender()");
}

JNIEXPORT void JNICALL Java_com_android_mxqne_baidu_EngineRenderer_nativeDone(JNIEnv *env, jclass cls) {
    say("nativeDone()");
}

JNIEXPORT void JNICALL Java_com_android_mxqne_baidu_EngineRenderer_nativeIMEDispatchSetText(
        JNIEnv *env, jclass cls, jstring text) {
    say_text(env, "nativeIMEDispatchSetText", text);
}

JNIEXPORT void JNICALL Java_com_android_mxqne_baidu_EngineGLSurfaceView_nativeOnCauseInputEvent(
        JNIEnv *env, jclass cls, jint action, jint x, jint y) {
    say("nativeOnCauseInputEvent(%d,%d,%d)", action, x, y);
}
