// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning;

/**
 * Base type of the engine that draws the questions of a generated quiz.
 */
public abstract class QuizGeneratorEngine {
}
