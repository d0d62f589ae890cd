package app.filters

/** AnswerItem under the name the first commit imports it by. */
typealias AnswerItem = app.model.AnswerItem
