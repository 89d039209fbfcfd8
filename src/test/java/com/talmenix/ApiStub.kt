package com.talmenix

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Runs the stand-in API server of stubs/ on a free port and points the app's inspire.api.host
 * setting at it; requests holds the path of every request the server logged.
 */
object ApiStub {
    private var process: Process? = null
    val requests = CopyOnWriteArrayList<String>()

    fun start() {
        if (process?.isAlive == true) return
        val started = ProcessBuilder("python3", File("stubs/api-server/server.py").absolutePath, "--port", "0").start()
        val port = started.inputStream.bufferedReader().readLine().removePrefix("listening on ")
        thread(isDaemon = true) {
            started.errorStream.bufferedReader().forEachLine { line ->
                Regex("\"GET (\\S+) HTTP").find(line)?.let { requests.add(it.groupValues[1]) }
            }
        }
        process = started
        Runtime.getRuntime().addShutdownHook(Thread { started.destroy() })
        System.setProperty("inspire.api.host", "http://127.0.0.1:$port")
    }

    /** Runs block while the server is stopped (SIGSTOP), so the requests made meanwhile wait for it. */
    fun paused(block: () -> Unit) {
        fun signal(name: String) = ProcessBuilder("kill", "-$name", process!!.pid().toString()).start().waitFor()
        signal("STOP")
        try { block() } finally { signal("CONT") }
    }

    fun stop() {
        process?.destroy()
        process?.waitFor()
        process = null
    }
}
