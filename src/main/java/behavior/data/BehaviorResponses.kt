package behavior.data

import com.google.gson.annotations.SerializedName
import pbis.model.PbisNote
import pbis.model.StudentOverview

/** `v1/classes/{classId}/behaviors/{studentUserId}/incentives`: the student and their awards. */
data class StudentIncentivesResponse(
    @SerializedName("student") val student: StudentOverview?
)

/** `v1/classes/{classId}/behaviors/incentives`: what the class's incentives and rewards are. */
data class ClassIncentivesResponse(
    @SerializedName("incentives") val incentives: List<ClassIncentive>?
)

/**
 * One incentive of the class. Rewards (type INCENTIVE_REWARD) cost their budgetCost in points.
 */
data class ClassIncentive(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("value") val value: Int = 0,
    @SerializedName(value = "budgetCost", alternate = ["budget_cost"]) val budgetCost: Int? = null
)

/** `v1/classes/{classId}/behaviors/{studentUserId}/notes`. */
data class StudentNotesResponse(
    @SerializedName("notes") val notes: List<PbisNote>?
)

