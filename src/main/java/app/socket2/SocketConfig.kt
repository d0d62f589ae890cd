package app.socket2

import okhttp3.OkHttpClient

class SocketConfig(val url: String, val client: OkHttpClient)
