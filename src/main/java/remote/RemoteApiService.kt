package remote

/**
 * The zapi service the network module builds with its Retrofit for remote calls; its requests are declared
 * where they are used.
 */
interface RemoteApiService
