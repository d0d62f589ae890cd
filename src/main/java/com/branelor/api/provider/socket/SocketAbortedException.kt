package com.branelor.api.provider.socket

import java.io.IOException

/** The websocket went away (closed, or no keep-alive arrived in time) while it was listened to. */
class SocketAbortedException : IOException("Socket connection aborted")
