package app.repository

/** What Koin hands out for the app's repositories: [RepositoryProvider]. */
interface RepositoryContract
