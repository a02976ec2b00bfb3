/*
 * Hands out one lazily created shared instance, which keeps the application context of the context
 * it was first given; later calls reuse that instance whatever context they pass. It extends
 * UtteranceProgressListener, so the instance itself can receive utterance callbacks.
 */
package com.valneza.steren.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

public class SpeechUtils extends UtteranceProgressListener {
    private Context mContext;

    private TextToSpeech mTextToSpeech;

    private static SpeechUtils singleton;

    private SpeechUtils(Context ctx) {
        // The application context outlives any activity, so holding it in a static instance does
        // not keep an activity alive.
        this.mContext = ctx.getApplicationContext();
    }

    public static SpeechUtils getInstance(Context ctx) {
        if (singleton == null) {
            singleton = new SpeechUtils(ctx);
        }
        return singleton;
    }

    @Override
    public void onStart(String s) {

    }

    @Override
    public void onDone(String s) {

    }

    @Override
    public void onError(String s) {

    }

    private boolean isSuccess=true;

    public void startSpeak(final String text) {
        return;
    }

    public void stopSpeak() {

    }
}
