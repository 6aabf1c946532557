package pellevan.saypromo.activity

import pellevan.saypromo.ui.ExternalPageActivity

/**
 * Adds no behaviour of its own; everything comes from ExternalPageActivity.
 */
internal class SayPromoStoreActivityLandscapeReverse : ExternalPageActivity()
