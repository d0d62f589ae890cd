package app.news.model

/** AnswerItem under the name the first commit imports it by. */
typealias AnswerItem = app.model.AnswerItem
