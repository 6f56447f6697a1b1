package provider

/** A registered dependency of the tracker service locators, created on first use. */
typealias DependencyProvider<T> = Lazy<T>
