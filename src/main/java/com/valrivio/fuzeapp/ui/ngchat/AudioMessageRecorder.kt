/*
 * Records microphone audio into an AAC-encoded MPEG-4 file at fileName through one MediaRecorder
 * kept in mRecorder. startRecording creates and starts the recorder. stopRecording keeps the file
 * and cancelRecording deletes it; both release the recorder and reset it to null, so each clip
 * needs a fresh startRecording. isRecording is true only between a successful start and the next
 * stop or cancel.
 */
package com.valrivio.fuzeapp.ui.ngchat

import android.media.MediaRecorder

import com.valrivio.fuzeapp.data.util.LogUtils

import java.io.File
import java.io.IOException

class AudioMessageRecorder(val fileName: String) {
    private val logUtils: LogUtils = LogUtils.getInstance()
    private val logTag: String = LogUtils.makeLogTag(AudioMessageRecorder::class.java)
    var mRecorder: MediaRecorder? = null
    /**
     * Is recording?
     *
     * @return true if user actually started recording
     */
    var isRecording = false
        private set

    /**
     * Nulling mRecorder after release lets the null checks in stop and cancel skip an already
     * released recorder.
     */
    private fun releaseRecorder() {
        mRecorder?.release()
        mRecorder = null
    }

    fun cancelRecording() {
        isRecording = false
        try {
            mRecorder?.stop()
        } catch (e: RuntimeException) {
            logUtils.error(logTag, "Could not stop the recording! Probably called right after start()")
        }
        if (mRecorder == null) return
        val file = File(fileName)
        try {
            file.delete()
        } catch (e: SecurityException) {
            logUtils.error(logTag, "Could not delete the canceled recording!")
        }
        releaseRecorder()
    }

    fun startRecording() {
        // MediaRecorder needs the audio source before the output format, and the format before the
        // encoder, or it throws IllegalStateException.
        mRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        mRecorder?.apply {
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(fileName)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }

        try {
            mRecorder?.prepare()
        } catch (e: IOException) {
            // When prepare fails, the recorder is released and isRecording stays false.
            logUtils.error(logTag, "prepare() failed")
            releaseRecorder()
            return
        }
        mRecorder?.start()
        isRecording = true
    }

    fun stopRecording(): Boolean {
        isRecording = false
        var success = false
        try {
            mRecorder?.stop()
            // success is set only when stop returns without throwing, so a clip that cannot be
            // stopped yields false.
            success = true
        } catch (e: RuntimeException) {
            // The recording could not be stopped; report it as unsuccessful
        }
        if (mRecorder == null) return false
        releaseRecorder()
        return success
    }
}
