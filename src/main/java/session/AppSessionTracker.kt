package session

/** Reports the app moving to the foreground or background, whatever is playing: [conviva.ConvivaTracker]. */
typealias AppSessionTracker = conviva.ConvivaTracker
