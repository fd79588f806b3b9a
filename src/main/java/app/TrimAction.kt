package app

import app.mediaedit.DetailController

/** The editor action that closes the trim screen of its detail controller once trimming is done. */
interface TrimAction {
    val aldaTro: DetailController<*>
}
