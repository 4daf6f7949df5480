package sync

object VodTypeHelper {
    /** The helper itself, for Java callers that reach it as VodTypeHelper.instance. */
    @JvmField
    val instance: VodTypeHelper = this

    fun vodTypeFromNight(isNight: Boolean): String =
        if (isNight) "VOD_NIGHT" else "VOD"

    /**
     * Only code 1 means night; every other value maps to VOD.
     */
    fun vodTypeFromCode(isNight: Int): String =
        if (isNight == 1) "VOD_NIGHT" else "VOD"

    fun isForYouType(type: String): Boolean = type == "FOR_YOU"

    /**
     * Prefix match, so both VOD and VOD_NIGHT return true.
     */
    fun isVodType(type: String): Boolean = type.startsWith("VOD")
}
