package pellevan.saykit.core

/**
 * Turns the remote `disabled_networks` list into the value of MAX's disable-adapter extra
 * parameter.
 */
internal object DisabledAdaptersParser {
    /**
     * Comma-separated names in, quoted comma-separated names out, in the same form as the
     * disable_b2b_ad_unit_ids parameter: "a, b" becomes "a", "b". Blank entries are dropped, and
     * no names give an empty value.
     */
    fun parse(disabledNetworks: String?): String {
        val names = disabledNetworks.orEmpty()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        // For example " x, , y " becomes "x", "y"; a single name gives "x", with no separator.
        return if (names.isEmpty()) "" else names.joinToString("\", \"", "\"", "\"")
    }
}
