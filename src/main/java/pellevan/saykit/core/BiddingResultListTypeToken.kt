/*
 * Gives Gson the full generic type List<BiddingResult>, which erasure would otherwise lose.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken

class BiddingResultListTypeToken : TypeToken<List<BiddingResult>>()
