package pellevan.saykit.core

/**
 * Suspends while it collects every mediation config emission; it returns only if the flow
 * completes.
 */
internal class ConsentFlowStarter {

  suspend fun start() {
    MaxMediation.configStore
      .flow
      .collect(MediationConfigCollector)
  }
}
