package app.di3

import items.WardItem

/**
 * Callback run by the ward selection sheet when the user picks a ward.
 */
class WardSelectedAction(private val classesFragment: ClassesMenuFragment) :
    Function1<WardItem, Unit> {

  override fun invoke(wardItem: WardItem) {
    with(classesFragment) {
      with(classesViewModel) {

        // if the ward is the same as the current one, ignore
        if (wardViewModel.selectedWard.value.userId != wardItem.wardId) {
          // first find the ward in your wards collection
          val findWard = wardViewModel.wardsState.value.first { it.userId == wardItem.wardId }
          // select the ward
          wardViewModel.selectWard(findWard)

          // refresh classes for the new selected ward
          classesRepository.setClasses(classesRepository.classesByTeacherCache.get(wardItem.wardId) ?: listOf())
        }
      }
    }
  }

}
