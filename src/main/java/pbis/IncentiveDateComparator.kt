/*
 * Sorts incentives by createdAt in descending order, comparing the raw strings lexicographically.
 */
package pbis

class IncentiveDateComparator : Comparator<PbisIncentiveUI> {
    override fun compare(first: PbisIncentiveUI, second: PbisIncentiveUI) =
        compareValues(second.createdAt, first.createdAt)
}
