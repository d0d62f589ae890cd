package game

/** AthleticsGame under the name the first commit imports it by. */
typealias AthleticsGame = app.athletics.domain.AthleticsGame
