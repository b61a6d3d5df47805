package app.home

/**
 * One home-screen tile; ActionItemClickListener picks a screen from titleRes.
 */
data class HomeBean(val titleRes: Int, val backgroundRes: Int, val iconRes: Int)
