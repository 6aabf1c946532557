package pellevan.saypromo

import pellevan.saypromo.ui.ParserDelegate

/** What the response parser takes from the component: the shared JSON manager. */
interface SayPromoDependencies : ParserDelegate
