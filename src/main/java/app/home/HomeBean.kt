package app.home

/**
 * One home-screen tile; ActionItemClickListener picks a screen from action.
 */
data class HomeBean(val action: Int, val bgRes: Int, val icon: Int)
