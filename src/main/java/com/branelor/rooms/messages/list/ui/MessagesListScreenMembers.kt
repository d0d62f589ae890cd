package com.branelor.rooms.messages.list.ui

import app.chat.messages.MessageItemMapper
import app.messages.MessagesListViewModel

/** The view model's row mapper, under the name the screen reads it by. */
internal val MessagesListViewModel.mapper: MessageItemMapper get() = rowMapper
