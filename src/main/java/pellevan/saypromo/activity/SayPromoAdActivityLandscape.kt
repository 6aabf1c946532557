/*
 * Declares an ad activity that adds nothing to what BaseAdActivity does.
 */
package pellevan.saypromo.activity

import pellevan.saypromo.ui.BaseAdActivity

internal class SayPromoAdActivityLandscape : BaseAdActivity()
