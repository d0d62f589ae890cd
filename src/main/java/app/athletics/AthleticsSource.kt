/*
 * Pages through game schedules. Each page is loaded by an AthleticsRangeFetch flow, and its
 * schedule entries are turned into AthleticsGame items for the list. The filter string and date
 * query are fixed for each source, so a new filter needs a new source.
 */
package app.athletics

import app.athletics.data.AthleticsRangeFetch
import app.athletics.data.AthleticsRepository
import app.athletics.domain.AthleticsGame
import app.athletics.domain.AthleticsMapper
import app.athletics.domain.AthleticsScoreItem
import app.athletics.model.AthleticsScoreSchedule
import app.athletics.model.SchedulePage
import app.athletics.model.AthleticsScoreLine
import app.core.State
import app.pagination.BasePagedDataSource
import kotlinx.coroutines.flow.Flow

class AthleticsSource constructor(private val repository: AthleticsRepository,
                                  private val mapper: AthleticsMapper,
                                  private val filterIds: String?,
                                  private val query: String?) :
    BasePagedDataSource<AthleticsGame, SchedulePage>() {
    /**
     * The arguments go in the order page size, filter, query, page. The page number from the
     * paging base class is passed on unchanged.
     */
    override fun fetchPage(page: Int, pageSize: Int): Flow<State<SchedulePage>> {
        return AthleticsRangeFetch(repository,
            pageSize,
            filterIds,
            query,
            page).flow
    }

    /**
     * Every nullable text field falls back to an empty string and a missing id falls back to 0, so
     * a schedule with no away score gives "". url is passed on as it is, and so are the boolean
     * flags. Score lines are copied one to one into AthleticsScoreItem, keeping the id, the text
     * and whether the line is primary.
     */
    override fun mapToItems(data: SchedulePage): List<AthleticsGame> {
        return data.schedules.map { athleticsScore: AthleticsScoreSchedule ->
            AthleticsGame(
                athleticsScore.id ?: 0L,
                athleticsScore.awayScore ?: "",
                athleticsScore.awayTeam ?: "",
                athleticsScore.homeScore ?: "",
                athleticsScore.homeTeam ?: "",
                athleticsScore.title ?: "",
                athleticsScore.address ?: "",
                athleticsScore.formattedDate ?: "",
                athleticsScore.day ?: "",
                athleticsScore.month ?: "",
                athleticsScore.year ?: "",
                athleticsScore.time ?: "",
                athleticsScore.latitude ?: "",
                athleticsScore.longitude ?: "",
                athleticsScore.isVersus,
                athleticsScore.multiLine,
                athleticsScore.scoreLines.map { `object`: AthleticsScoreLine ->
                    AthleticsScoreItem(
                        `object`.id,
                        `object`.text,
                        `object`.isPrimary
                    )
                },
                sport = athleticsScore.sport ?: "",
                level = athleticsScore.level ?: "",
                isHome = athleticsScore.isHome,
                startDate = athleticsScore.startDate ?: "",
                notes = athleticsScore.notes ?: "",
                url = athleticsScore.url
            )
        }
    }

    override fun getTotalCount(data: SchedulePage): Int {
        return data.pageSize
    }

    /**
     * The page field of the response carries the number of pages.
     */
    override fun getPageCount(data: SchedulePage): Int {
        return data.page
    }
}
