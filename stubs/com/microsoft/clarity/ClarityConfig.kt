// Stand-in for the Microsoft Clarity SDK (com.microsoft.clarity), which the registry does not serve: the project
// configuration MainApplication passes.
package com.microsoft.clarity

class ClarityConfig(val projectId: String)
